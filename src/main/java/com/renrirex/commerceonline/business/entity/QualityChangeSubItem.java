/*
 * Subclasses BaseSubItem with no fields of its own; both its title and value accessors return
 * null, so it supplies no labels or values.
 */
package com.renrirex.commerceonline.business.entity;

import java.util.Map;

public class QualityChangeSubItem extends BaseSubItem {

    private static final long serialVersionUID = 1L;

    @Override
    public String[] getSubItemInfoTitles() {
        return null;
    }

    @Override
    public Map<Integer, String> getSubItemInfoMap() {
        return null;
    }
}
