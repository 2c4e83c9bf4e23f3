/*
 * Value holder for one reward row; the constructor takes image URL, code URL, title and date, an
 * order that differs from SpinItem's.
 */
package com.alvotro.master.news.freespins;

public class RewardItem{
    private String title;
    private String imgUrl;
    private String date;
    private String codeUrl;


    public RewardItem(String imgUrl, String codeUrl, String title, String date) {
        this.imgUrl = imgUrl;
        this.codeUrl = codeUrl;
        this.title = title;
        this.date = date;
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
