/*
 * Builds the field-selection text for a promotions request. Each boolean flag marks one promotion
 * field, and toString emits an element for every flag that is set. The include flag, fixed at
 * construction, decides whether every emitted element carries "1" or "0", so one instance either
 * includes or excludes its chosen fields, never a mix. Callers construct it, call the setters for
 * the wanted fields, then read toString. Flags left unset stay false and produce nothing.
 */
package com.prirevio.ubika.model;

import com.prirevio.core.util.StringUtils;

public class PromocionFieldsFilterToRequest {

    /**
     * Set only by the constructor, with no setter. It gives the value written for every selected
     * field: "1" when true, "0" when false.
     */
    private boolean include;

    /**
     * Selection flags, all false by default. Each one set to true adds its key to the output of
     * toString, so a fresh instance renders an empty string.
     */
    private boolean name;
    private boolean address;
    private boolean description;
    private boolean description2;
    private boolean typeIcon;
    private boolean numberIcon;
    private boolean distance;
    private boolean latitude;
    private boolean longitude;
    private boolean discountValue;
    private boolean thumbnailSmall;
    private boolean thumbnailBig;
    private boolean descHtml;
    private boolean destaque;
    private boolean destaqueImg;
    private boolean image1;
    private boolean legal;
    private boolean socialStyle;
    private boolean align;
    private boolean promoURL;
    private boolean patternSet;


    public PromocionFieldsFilterToRequest(boolean include) {
        this.include = include;
    }

    public void setAddress(boolean address) {
        this.address = address;
    }

    public void setAlign(boolean align) {
        this.align = align;
    }

    public void setDescHtml(boolean descHtml) {
        this.descHtml = descHtml;
    }

    public void setDescription(boolean description) {
        this.description = description;
    }

    public void setDescription2(boolean description2) {
        this.description2 = description2;
    }

    public void setDestaque(boolean destaque) {
        this.destaque = destaque;
    }

    public void setDestaqueImg(boolean destaqueImg) {
        this.destaqueImg = destaqueImg;
    }

    public void setDiscountValue(boolean discountValue) {
        this.discountValue = discountValue;
    }

    public void setDistance(boolean distance) {
        this.distance = distance;
    }

    public void setImage1(boolean image1) {
        this.image1 = image1;
    }

    public void setLatitude(boolean latitude) {
        this.latitude = latitude;
    }

    public void setLegal(boolean legal) {
        this.legal = legal;
    }

    public void setLongitude(boolean longitude) {
        this.longitude = longitude;
    }

    public void setName(boolean name) {
        this.name = name;
    }

    public void setNumberIcon(boolean numberIcon) {
        this.numberIcon = numberIcon;
    }

    public void setPatternSet(boolean patternSet) {
        this.patternSet = patternSet;
    }

    public void setPromoURL(boolean promoURL) {
        this.promoURL = promoURL;
    }

    public void setSocialStyle(boolean socialStyle) {
        this.socialStyle = socialStyle;
    }

    public void setThumbnailBig(boolean thumbnailBig) {
        this.thumbnailBig = thumbnailBig;
    }

    public void setThumbnailSmall(boolean thumbnailSmall) {
        this.thumbnailSmall = thumbnailSmall;
    }

    public void setTypeIcon(boolean typeIcon) {
        this.typeIcon = typeIcon;
    }

    @Override
    public String toString() {
        // Elements are appended in the fixed order below, which is not the order of the field
        // declarations. For example, legales is appended before imagen1 and alineacion.
        StringBuffer stringBuffer = new StringBuffer();

        // Example: with include true and only name and legal set, two elements are appended,
        // nombre with "1" and then legales with "1". With include false, both carry "0".
        if (name)
            StringUtils.appendElement(stringBuffer, "nombre", include ? "1" : "0");
        if (address)
            StringUtils.appendElement(stringBuffer, "direccion", include ? "1" : "0");
        if (description)
            StringUtils.appendElement(stringBuffer, "descripcion", include ? "1" : "0");
        if (description2)
            StringUtils.appendElement(stringBuffer, "descripcion2", include ? "1" : "0");
        if (typeIcon)
            StringUtils.appendElement(stringBuffer, "iconoTipo", include ? "1" : "0");
        if (numberIcon)
            StringUtils.appendElement(stringBuffer, "iconoNumero", include ? "1" : "0");
        if (distance)
            StringUtils.appendElement(stringBuffer, "distancia", include ? "1" : "0");
        if (latitude)
            StringUtils.appendElement(stringBuffer, "latitud", include ? "1" : "0");
        if (longitude)
            StringUtils.appendElement(stringBuffer, "longitud", include ? "1" : "0");
        // discountValue goes out under the key valor, and legal further down under legales. The
        // request keys are literals here, so renaming a Java field does not change what is sent.
        if (discountValue)
            StringUtils.appendElement(stringBuffer, "valor", include ? "1" : "0");
        if (thumbnailSmall)
            StringUtils.appendElement(stringBuffer, "thumbnailSmall", include ? "1" : "0");
        if (thumbnailBig)
            StringUtils.appendElement(stringBuffer, "thumbnailBig", include ? "1" : "0");
        if (descHtml)
            StringUtils.appendElement(stringBuffer, "descHtml", include ? "1" : "0");
        if (destaque)
            StringUtils.appendElement(stringBuffer, "destaque", include ? "1" : "0");
        if (legal)
            StringUtils.appendElement(stringBuffer, "legales", include ? "1" : "0");
        if (socialStyle)
            StringUtils.appendElement(stringBuffer, "socialStyle", include ? "1" : "0");
        if (image1)
            StringUtils.appendElement(stringBuffer, "imagen1", include ? "1" : "0");
        if (align)
            StringUtils.appendElement(stringBuffer, "alineacion", include ? "1" : "0");
        // destaqueImg is emitted near the end, after alineacion, rather than next to destaque.
        if (destaqueImg)
            StringUtils.appendElement(stringBuffer, "destaqueImagen", include ? "1" : "0");
        if (promoURL)
            StringUtils.appendElement(stringBuffer, "promoUrl", include ? "1" : "0");
        if (patternSet)
            StringUtils.appendElement(stringBuffer, "patternSet", include ? "1" : "0");


        // Returns an empty string when no selection flag is set.
        return stringBuffer.toString();
    }
}
