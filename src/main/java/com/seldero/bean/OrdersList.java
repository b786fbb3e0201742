/*
 * Serializable wrapper whose subscription list starts empty and is returned directly, so callers
 * change it in place.
 */
package com.seldero.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的订阅
 */
public class OrdersList implements Serializable {
	private ArrayList<Order> ordersList = new ArrayList<Order>();
	public ArrayList<Order> getOrdersList() {
		return ordersList;
	}
}
