package com.tellevo.mobile.water.entity;

import java.io.Serializable;

/**
 * A state change of one order, handed to the open list through OrderStateUpdater; type 1 order, 2 service, 3 complaint.
 */
public class OrderStateUpdate implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * Which order changed.
	 */
	private int dhid;//订单编号
	private int state;//新状态
	/**
	 * Decides whether dhid refers to an order, a service or a complaint.
	 */
	private int type;//类型

	public int getDhid() {
		return dhid;
	}
	public void setDhid(int dhid) {
		this.dhid = dhid;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
}
