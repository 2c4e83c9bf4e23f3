/*
 * Reports a tapped row by its adapter position.
 */
package com.alvotro.master.news.freespins;

public interface OnItemClickListener {
    void onItemClick(int position);
}
