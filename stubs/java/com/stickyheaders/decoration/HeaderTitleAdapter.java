// Stand-in for the sticky-headers library: a small working replacement, not the real library.
package com.stickyheaders.decoration;

/**
 * Gives {@link StickyHeadersDecoration} the section title of an adapter position.
 */
public interface HeaderTitleAdapter {
    /** The section title of the item at position, or null for none. */
    String getHeaderTitle(int position);
}
