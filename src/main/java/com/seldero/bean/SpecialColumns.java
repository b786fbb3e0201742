/*
 * Wraps a list of SpecialColumn behind accessors named getSpecialColumns and setSpecialColumns,
 * though the field is toolList. The list starts null, not empty, so the getter returns null until
 * a list is set.
 */
package com.seldero.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 专栏组
 *
 */

public class SpecialColumns implements Serializable {

	private List<SpecialColumn> toolList;

	public List<SpecialColumn> getSpecialColumns() {
		return toolList;
	}

	public void setSpecialColumns(List<SpecialColumn> toolList) {
		this.toolList = toolList;
	}

}
