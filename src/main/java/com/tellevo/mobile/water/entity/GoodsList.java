/*
 * A serializable description of one goods entry with int spid and shuliang, four boxed Double
 * prices, huifu, spname, imgurl, remark and shuxing strings, and three boolean flags. It only
 * holds data: the fourteen-argument constructor or the setters fill it, and no method computes
 * anything from the fields.
 */
package com.tellevo.mobile.water.entity;

import java.io.Serializable;

public class GoodsList implements Serializable{

	private static final long serialVersionUID = 1L;
	    private int spid;//商品标示
	    private int shuliang;//商品数量
	    private String huifu;//商品型号
	    private String spname;//商品名称
	    /**
	     * The four prices are boxed Double, so each may be null, and the no-arg constructor leaves
	     * all four null; unboxing a null one into a double throws NullPointerException.
	     */
	    private Double retailprice;//零售价
	    private Double quotedprice;//计价价
	    private Double insiderprice;//会员价
	    private Double scarebuyprice;//批发价
	    private String imgurl;//图片
	    /**
	     * ifpjs, checkHP and showHP all read false when only the no-arg constructor has run.
	     */
	    private boolean ifpjs;//是否虚拟商品
	    private String remark;//备注
	    private boolean checkHP;//多型号判断
	    private boolean showHP;//是否显示型号  
	    private String shuxing;//商品属性
	    
		 public GoodsList() {
			super();
		}

		/**
		 * Parameters follow field order, with shuxing last after showHP rather than beside the
		 * other strings. Neighbours share types, such as the two ints and the four Doubles, so a
		 * misplaced argument compiles without error.
		 */
		public GoodsList(int spid, int shuliang, String huifu, String spname,
				Double retailprice, Double quotedprice, Double insiderprice,
				Double scarebuyprice, String imgurl, boolean ifpjs, String remark,
				boolean checkHP, boolean showHP,String shuxing) {
			super();
			this.spid = spid;
			this.shuliang = shuliang;
			this.huifu = huifu;
			this.spname = spname;
			this.retailprice = retailprice;
			this.quotedprice = quotedprice;
			this.insiderprice = insiderprice;
			this.scarebuyprice = scarebuyprice;
			this.imgurl = imgurl;
			this.ifpjs = ifpjs;
			this.remark = remark;
			this.checkHP = checkHP;
			this.showHP = showHP;
			this.shuxing=shuxing;
		}


		public int getSpid() {
			return spid;
		}


		public void setSpid(int spid) {
			this.spid = spid;
		}


		public int getShuliang() {
			return shuliang;
		}


		public void setShuliang(int shuliang) {
			this.shuliang = shuliang;
		}


		public String getHuifu() {
			return huifu;
		}


		public void setHuifu(String huifu) {
			this.huifu = huifu;
		}


		public String getSpname() {
			return spname;
		}


		public void setSpname(String spname) {
			this.spname = spname;
		}


		public Double getRetailprice() {
			return retailprice;
		}


		public void setRetailprice(Double retailprice) {
			this.retailprice = retailprice;
		}


		public Double getQuotedprice() {
			return quotedprice;
		}


		public void setQuotedprice(Double quotedprice) {
			this.quotedprice = quotedprice;
		}


		public Double getInsiderprice() {
			return insiderprice;
		}


		public void setInsiderprice(Double insiderprice) {
			this.insiderprice = insiderprice;
		}


		public Double getScarebuyprice() {
			return scarebuyprice;
		}


		public void setScarebuyprice(Double scarebuyprice) {
			this.scarebuyprice = scarebuyprice;
		}


		public String getImgurl() {
			return imgurl;
		}


		public void setImgurl(String imgurl) {
			this.imgurl = imgurl;
		}


		/**
		 * The boolean getters use the is prefix, so tools that follow JavaBeans naming see
		 * properties named ifpjs, checkHP and showHP.
		 */
		public boolean isIfpjs() {
			return ifpjs;
		}


		public void setIfpjs(boolean ifpjs) {
			this.ifpjs = ifpjs;
		}


		public boolean isCheckHP() {
			return checkHP;
		}


		public void setCheckHP(boolean checkHP) {
			this.checkHP = checkHP;
		}


		public String getRemark() {
			return remark;
		}


		public void setRemark(String remark) {
			this.remark = remark;
		}


		public boolean isShowHP() {
			return showHP;
		}


		public void setShowHP(boolean showHP) {
			this.showHP = showHP;
		}

		
		public String getShuxing() {
			return shuxing;
		}

		public void setShuxing(String shuxing) {
			this.shuxing = shuxing;
		}
		
		
}
