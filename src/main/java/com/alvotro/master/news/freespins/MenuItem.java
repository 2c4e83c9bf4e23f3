/*
 * Immutable holder for one home-menu entry: the fields are set once in the constructor and read
 * only through the getters.
 */
package com.alvotro.master.news.freespins;

public class MenuItem {
    private String title;
    private String type;
    /**
     * May be empty, as for the spin entry in the test document, whose tap opens a reward list
     * instead of this url.
     */
    private String url;
    private String adNetwork;

    /**
     * Built from a "button" item: textbutton, buttonid ("spin" or another type), buttonurl and
     * adnetwork, in that order.
     */
    public MenuItem(String title, String type, String url, String adNetwork) {
        this.title = title;
        this.type = type;
        this.url = url;
        this.adNetwork = adNetwork;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getAdNetwork() {
        return adNetwork;
    }
}
