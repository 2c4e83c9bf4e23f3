/*
 * Value holder for one spin row, built from title, image URL, date and code URL in that order; the
 * class is package-private, so only this package can use it.
 */
package com.alvotro.master.news.freespins;

class SpinItem {
    private String title;
    private String imgUrl;
    private String date;
    private String codeUrl;

    public SpinItem(String title, String imgUrl, String date, String codeUrl) {
        this.title = title;
        this.imgUrl = imgUrl;
        this.date = date;
        this.codeUrl = codeUrl;
    }

    public String getCodeUrl() {
        return codeUrl;
    }
    public String getDate() {
        return date;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }
}
