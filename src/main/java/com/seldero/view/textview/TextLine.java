/*
 * Holds one laid-out line: its trimmed text, the extra gap drawn after each character, its
 * baseline y and whether it opens a paragraph, as filled in by TextLayoutEngine and read by
 * MeTextView.onDraw.
 */
package com.seldero.view.textview;

final class TextLine {

	final MeTextView view;
	String text;
	float spacing;
	float baseline;
	boolean indented;

	public TextLine(MeTextView view, String text, float spacing,
			float baseline, boolean indented) {
		this.view = view;
		this.text = text;
		this.spacing = spacing;
		this.baseline = baseline;
		this.indented = indented;
	}

}
