/*
 * Holds a promotion's display and business data, mostly through plain getters and setters. The
 * socialStyle string is a row of '0' and '1' flags indexed by the SOCIAL_STYLE_* positions.
 * allowSocialStyle and its wrappers read those flags, and setAllowSocialStyle rewrites one
 * character. Equality compares sucursalId when both promotions have a sucursal, and compares the
 * promotion id otherwise.
 */
package com.prirevio.ubika.model;

import com.prirevio.ubika.utiles.Functions;

import java.util.Vector;

public class Promocion {

	/**
	 * Positions 0 to 2 are single actions with private constants. Positions 3 to 8 are the share
	 * channels that allowShare checks.
	 */
	private static final int SOCIAL_STYLE_RANKING = 0;

	private static final int SOCIAL_STYLE_FAVORITE = 1;

	private static final int SOCIAL_STYLE_DETAILS = 2;

	public static final int SOCIAL_STYLE_SHARE_EMAIL = 3;

	public static final int SOCIAL_STYLE_SHARE_SMS = 4;

	public static final int SOCIAL_STYLE_SHARE_FACEBOOK = 5;

	public static final int SOCIAL_STYLE_SHARE_TWITTER = 6;

	public final static int SOCIAL_STYLE_SHARE_BBM = 7;

	public final static int SOCIAL_STYLE_SHARE_BBM_GROUP = 8;

	public static final int ALIGN_NONE = 0;

	public static final int ALIGN_LEFT = 1;

	public static final int ALIGN_RIGHT = 2;

	public static final int DESTAQUE_NONE = 0;

	public static final int DESTAQUE_HALF_WIDTH = 1;

	public static final int DESTAQUE_FULL_WIDTH = 2;

	protected int alineacion;

	/**
	 * Writes '1' or '0' at pos and keeps the rest, so pos 1 on "101" with allow true gives "111".
	 * When Functions.isEmpty rejects the string, or its length is pos or less, nothing changes, so
	 * a missing flag cannot be switched on this way.
	 */
	private void setAllowSocialStyle(int pos, boolean allow) {
		if (!Functions.isEmpty(socialStyle) && socialStyle.length() > pos) {
			socialStyle = socialStyle.substring(0, pos) + (allow ? "1" : "0") + socialStyle.substring(pos + 1);
		}
	}

	protected int cantidad;

	protected String descHtml;

	protected String descripcionValor;

	protected String description;

	protected String description2;

	protected int destaque;

	protected String destaqueImg;

	protected int discountValue;

	/**
	 * Stays at -1 until setDistance is called.
	 */
	protected double distance = -1D;

	protected int id;

	protected String image1;

	protected String imagenFullUrl;

	protected String imagenHalfUrl;

	protected String legal;

	protected String name;

	protected String promoURL;

	/**
	 * These boxed Integer fields may hold null, and their getters return it as is.
	 */
	protected Integer numberIcon;

	protected Integer patternSet;

	protected int prioridad;

	/**
	 * Holds one character per SOCIAL_STYLE_* position. Only '1' allows the action; any other
	 * character denies it.
	 */
	protected String socialStyle;

	protected Sucursal sucursal;

	protected String thumbnailBig;

	protected String thumbnailSmall;

	protected Integer typeIcon;

	protected Vector valores;

	public boolean allowDetails() {
		return allowSocialStyle(SOCIAL_STYLE_DETAILS);
	}

	public boolean allowFavorite() {
		return allowSocialStyle(SOCIAL_STYLE_FAVORITE);
	}

	public boolean allowRanking() {
		return allowSocialStyle(SOCIAL_STYLE_RANKING);
	}

	/**
	 * True if any of positions 3 to 8 holds '1', so the string must be at least 4 characters long
	 * for any channel to count.
	 */
	public boolean allowShare() {
		return (allowSocialStyle(SOCIAL_STYLE_SHARE_EMAIL) || allowSocialStyle(SOCIAL_STYLE_SHARE_SMS) || allowSocialStyle(SOCIAL_STYLE_SHARE_FACEBOOK) || allowSocialStyle(SOCIAL_STYLE_SHARE_TWITTER) || allowSocialStyle(SOCIAL_STYLE_SHARE_BBM) || allowSocialStyle(SOCIAL_STYLE_SHARE_BBM_GROUP));
	}

	/**
	 * Reads the single character at pos. It yields false when Functions.isEmpty rejects the string
	 * or its length is pos or less. For example, "0110" gives true for pos 1 and 2, and false for
	 * pos 0, 3 and 7.
	 */
	public boolean allowSocialStyle(int pos) {
		return (!Functions.isEmpty(socialStyle) && socialStyle.length() > pos) ? socialStyle.substring(pos, pos + 1).equals("1") : false;
	}

	/**
	 * When both sides have a sucursal, promotions with the same sucursalId are equal even if their
	 * ids differ. If either sucursal is null, the ids decide. Any non-Promocion argument, null
	 * included, gives false.
	 */
	public boolean equals(Object obj) {
		boolean r = false;
		if (obj instanceof Promocion) {
			Promocion promo = (Promocion) obj;
			if (promo.sucursal != null && this.sucursal != null)
				r = promo.sucursal.sucursalId == this.sucursal.sucursalId;
			else
				r = (promo.id == this.id);
		}
		return r;
	}

	public int getAlineacion() {
		return alineacion;
	}

	public int getCantidad() {
		return cantidad;
	}

	public String getDescHtml() {
		return descHtml;
	}

	public String getDescripcionValor() {
		return descripcionValor;
	}

	public String getDescription() {
		return description;
	}

	public String getDescription2() {
		return description2;
	}

	public int getDestaque() {
		return destaque;
	}

	public String getDestaqueImg() {
		return destaqueImg;
	}

	public int getDiscountValue() {
		return discountValue;
	}

	public double getDistance() {
		return distance;
	}

	public int getId() {
		return id;
	}

	public String getImage1() {
		return image1;
	}

	public String getImagenFullUrl() {
		return imagenFullUrl;
	}

	public String getImagenHalfUrl() {
		return imagenHalfUrl;
	}

	public String getLegal() {
		return legal;
	}

	public String getName() {
		return name;
	}

	public Integer getNumberIcon() {
		return numberIcon;
	}

	public Integer getPatternSet() {
		return patternSet;
	}

	public int getPrioridad() {
		return prioridad;
	}

	public String getPromoURL() {
		return promoURL;
	}

	public String getSocialStyle() {
		return socialStyle;
	}

	public Sucursal getSucursal() {
		return sucursal;
	}

	public String getThumbnailBig() {
		return thumbnailBig;
	}

	public String getThumbnailSmall() {
		return thumbnailSmall;
	}

	public Integer getTypeIcon() {
		return typeIcon;
	}

	public Vector getValores() {
		return valores;
	}

	public void setAlineacion(int alineacion) {
		this.alineacion = alineacion;
	}

	/**
	 * Only the details flag has its own setter. The other flags change only when the whole string
	 * is replaced through setSocialStyle.
	 */
	public void setAllowDetails(boolean allow) {
		setAllowSocialStyle(SOCIAL_STYLE_DETAILS, allow);
	}

	public void setCantidad(int cantidad) {
		this.cantidad = cantidad;
	}

	public void setDescHtml(String descHtml) {
		this.descHtml = descHtml;
	}

	public void setDescripcionValor(String descripcionValor) {
		this.descripcionValor = descripcionValor;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDescription2(String description2) {
		this.description2 = description2;
	}

	public void setDestaque(int destacada) {
		this.destaque = destacada;
	}

	public void setDestaqueImg(String destaqueImg) {
		this.destaqueImg = destaqueImg;
	}

	public void setDiscountValue(int discountValue) {
		this.discountValue = discountValue;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImage1(String image) {
		this.image1 = image;
	}

	public void setImagenFullUrl(String imagenFullUrl) {
		this.imagenFullUrl = imagenFullUrl;
	}

	public void setImagenHalfUrl(String imagenHalfUrl) {
		this.imagenHalfUrl = imagenHalfUrl;
	}

	public void setLegal(String legal) {
		this.legal = legal;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNumberIcon(Integer numberIcon) {
		this.numberIcon = numberIcon;
	}

	public void setPatternSet(Integer patternSet) {
		this.patternSet = patternSet;
	}

	public void setPrioridad(int prioridad) {
		this.prioridad = prioridad;
	}

	public void setPromoURL(String promoURL) {
		this.promoURL = promoURL;
	}

	/**
	 * Replaces every flag at once, and its length decides which positions can later be read or
	 * set.
	 */
	public void setSocialStyle(String socialStyle) {
		this.socialStyle = socialStyle;
	}

	public void setSucursal(Sucursal sucursal) {
		this.sucursal = sucursal;
	}

	public void setThumbnailBig(String thumbnailBig) {
		this.thumbnailBig = thumbnailBig;
	}

	public void setThumbnailSmall(String thumbnailSmall) {
		this.thumbnailSmall = thumbnailSmall;
	}

	public void setTypeIcon(Integer typeIcon) {
		this.typeIcon = typeIcon;
	}

	/**
	 * Stores the given Vector itself, so later changes made by the caller show through getValores.
	 */
	public void setValores(Vector valores) {
		this.valores = valores;
	}
}
