/*
 * Holds one shoe size as strings in five systems (cm, EU, MX, UK, US). Nothing in this class
 * assigns the fields, and they are only read through getters and toString.
 */
package com.galnevik.android.model.category;

@SuppressWarnings( "unused" )
public final class ChartSizeShoesModel {

	private String cm;
	
	private String eu;
	
	private String mx;
	
	private String uk;
	
	private String us;
	
	public String getCm() {
		return cm;
	}
	public String getEu() {
		return eu;
	}
	public String getMx() {
		return mx;
	}
	public String getUk() {
		return uk;
	}
	public String getUs() {
		return us;
	}
	
	/**
	 * Fields print in the order cm, us, eu, mx, uk, not in declaration order.
	 */
	@Override
	public String toString() {
		return "ChartSizeShoesModel{" +
				"cm=" + cm +
				", us=" + us +
				", eu=" + eu +
				", mx=" + mx +
				", uk=" + uk +
				'}';
	}
}
