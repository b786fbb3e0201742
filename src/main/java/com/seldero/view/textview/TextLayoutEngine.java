/*
 * Breaks a string into justified display lines for MeTextView. layout normalizes characters, drops
 * empty paragraphs and passes each paragraph to wrapLines, which grows a line by measured width,
 * moves the cut so numbers and latin words stay whole, and stores the leftover width as
 * per-character spacing. Results build up in the shared lines list, which layout clears first and
 * MeTextView reads when drawing; the width, size and spacing fields hold the values of the latest
 * layout call.
 */
package com.seldero.view.textview;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

final class TextLayoutEngine {

	final MeTextView view;

	/**
	 * Read directly by MeTextView and refilled in place by each layout call.
	 */
	List<TextLine> lines;

	private Paint paint;
	private int maxWidth;
	private char[] whitespaceChars;
	private char[] charClassBounds;

	private String[] htmlTokens;
	private float lineSpacing;
	private int textSize;

	public TextLayoutEngine(MeTextView view, Paint paint) {
		this.view = view;

		htmlTokens = new String[] { "\n", "&nbsp;", "", "　　" };
		whitespaceChars = new char[] { (char) 0xff00, (char) 0x20,
				(char) 0xa0, (char) 0x9, (char) 0xd, (char) 0x3000,
				(char) 0xff5f };
		charClassBounds = new char[] { (char) 0x2f, (char) 0x3a, (char) 0x40,
				(char) 0x5b, (char) 0x60, (char) 0x7b, (char) 0x20,
				(char) 0x30, (char) 0x39, (char) 0x41, (char) 0x5a,
				(char) 0x61, (char) 0x7a, (char) 0x7f, (char) 0x3001,
				(char) 0x3002 };
		this.paint = paint;
		lines = new ArrayList<>();
	}

	private void wrapLines(List<TextLine> lines, String str, int start, int end) {

		// wrap the lines and save them as lines
		for (int i, j = start; j < end; j = i) {
			// Each outer pass starts a line at j and leaves i at its exclusive end, which becomes
			// the next line's start.
			i = j + 1;
			float remaining = maxWidth - paint.measureText(str, j, i);
			// Grows the line quickly while more than two text sizes of width remain; the loops
			// after it add single characters while more than one text size remains.
			for (; remaining / textSize > 2
					&& i < end; i++, remaining = maxWidth - paint.measureText(str, j, i))
				;
			// keep spaces and punctuation on the current line
			for (; remaining / textSize > 1
					&& i < end; i++, remaining = maxWidth - paint.measureText(str, j, i)) {
				char ch = str.charAt(i);
				if (!(ch == charClassBounds[6]
						|| ch > charClassBounds[6] && ch < charClassBounds[7]
						|| ch > charClassBounds[8] && ch < charClassBounds[9]
						|| ch > charClassBounds[10] && ch < charClassBounds[11]
						|| ch > charClassBounds[12] && ch < charClassBounds[13])) {
					break;
				}
			}
			// do not split a number
			for (; remaining / textSize > 1
					&& i < end; i++, remaining = maxWidth - paint.measureText(str, j, i)) {
				char ch = str.charAt(i);
				if (!(ch > charClassBounds[0] && ch < charClassBounds[1])) {
					break;
				}
			}
			// do not split a latin word
			for (; remaining / textSize > 1
					&& i < end; i++, remaining = maxWidth - paint.measureText(str, j, i)) {
				char ch = str.charAt(i);
				if ((!(ch > charClassBounds[2] && ch < charClassBounds[3]) && !(ch > charClassBounds[4] && ch < charClassBounds[5]))) {
					break;
				}
			}
			// On overflow, steps back so a number or latin word straddling the cut moves to the
			// next line, re-measuring remaining each step. A paragraph's end needs no cut, and a
			// number or word that starts the line stays cut where it overflows.
			if (remaining / textSize < 1 && i < end) {
				int cut = i;
				char currCh = str.charAt(i);
				char prevCh = str.charAt(i - 1);
				while (currCh > charClassBounds[0] && currCh < charClassBounds[1]
						&& prevCh > charClassBounds[0] && prevCh < charClassBounds[1]) {
					// Stopping before i would reach j keeps every line at least one character
					// long, so the outer loop always advances.
					if (i - 1 == j) {
						i = cut;
						remaining = maxWidth - paint.measureText(str, j, i);
						break;
					}
					i--;
					currCh = str.charAt(i);
					prevCh = str.charAt(i - 1);
					remaining = maxWidth - paint.measureText(str, j, i);
				}
				while ((currCh > charClassBounds[2] && currCh < charClassBounds[3]
						|| currCh > charClassBounds[4] && currCh < charClassBounds[5])
						&& (prevCh > charClassBounds[2] && prevCh < charClassBounds[3]
								|| prevCh > charClassBounds[4] && prevCh < charClassBounds[5])) {
					if (i - 1 == j) {
						i = cut;
						remaining = maxWidth - paint.measureText(str, j, i);
						break;
					}
					i--;
					currCh = str.charAt(i);
					prevCh = str.charAt(i - 1);
					remaining = maxWidth - paint.measureText(str, j, i);
				}
			}

			// Spacing and drawing use the trimmed text, while remaining was measured on the
			// untrimmed range.
			String trimmedLine = str.substring(j, i).trim();

			// Baselines count across all paragraphs because lines keeps growing for the whole
			// layout; the third line overall sits at 3 * lineSpacing.
			float baseline = (lines.size() + 1) * lineSpacing;
			float spacing;
			if (i == end) {
				// the last line of a paragraph uses the average spacing of the lines so far
				if (lines.size() != 0) {
					spacing = 0f;
					// The average includes lines from earlier paragraphs too, since the list is
					// shared.
					for (TextLine cl : lines) {
						spacing += cl.spacing;
					}
					spacing /= lines.size();
				} else {
					spacing = 0f;
				}
			} else {
				if (j == 0) {
					// First lines spread the spare width over length minus 3 gaps because no gap
					// follows their first two characters; other lines use length minus 1 gaps, so
					// remaining 20 on an 11-character line gives 2 per gap.
					spacing = remaining / (trimmedLine.length()-3);
				}else{
					spacing = remaining / (trimmedLine.length()-1);
				}
				
			}
			// indented is true only for a paragraph's first line, since each paragraph is wrapped
			// from index 0.
			lines.add(new TextLine(view, trimmedLine, spacing, baseline, j == 0));
		}
	}

	public final void layout(String str, int maxWidth, int textSize,
			float lineSpacing) {
		this.maxWidth = maxWidth;
		this.textSize = textSize;
		this.lineSpacing = lineSpacing;

		// Clearing first keeps lines from the previous text out of this layout.
		lines.clear();

		char[] chars = str.toCharArray();
		StringBuilder sb = new StringBuilder();
		for (char ch : chars) {
			// Characters equal to whitespaceChars entries 2 to 4 are dropped; entry 5 becomes
			// entry 1, and characters strictly between entries 0 and 6 are shifted down by the gap
			// between entries 0 and 1.
			if (ch != whitespaceChars[2] && ch != whitespaceChars[3]
					&& ch != whitespaceChars[4]) {
				if (ch == whitespaceChars[5]) {
					ch = whitespaceChars[1];
				} else if (ch > whitespaceChars[0] && ch < whitespaceChars[6]) {
					// map full-width forms to their ASCII counterparts
					ch -= (whitespaceChars[0] - whitespaceChars[1]);
				}
				sb.append(ch);
			}
		}
		// replaceAll and split treat the tokens as regular expressions: each htmlTokens[1] becomes
		// htmlTokens[2], then the text is split into paragraphs on htmlTokens[0].
		String[] strippedParagraphs = sb.toString()
				.replaceAll(htmlTokens[1], htmlTokens[2]).split(htmlTokens[0]);

		sb.delete(0, sb.length());
		boolean first = true;
		// Only non-empty trimmed paragraphs are rejoined, so blank ones never reach wrapLines;
		// input made only of blanks ends as one empty paragraph and yields no lines.
		for (String line : strippedParagraphs) {
			String s = line.trim();
			if (s.length() != 0) {
				if (!first) {
					sb.append(htmlTokens[0]);
				} else {
					first = false;
				}
				sb.append(s);
			}
		}

		// Every paragraph is wrapped into the same lines list, so its baselines continue below the
		// previous paragraph.
		for (String paragraph : sb.toString().trim().split(htmlTokens[0])) {
			wrapLines(lines, paragraph, 0, paragraph.length());
		}
	}

}
