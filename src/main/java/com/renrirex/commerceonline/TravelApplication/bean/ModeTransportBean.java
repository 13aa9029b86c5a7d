/*
 * Plain holder for one transport choice: tran_type, tran_type_desc and a selected flag that
 * ModeTransportAdapter flips when its row is tapped.
 */
package com.renrirex.commerceonline.TravelApplication.bean;

public class ModeTransportBean {

    private String tran_type;
    private String tran_type_desc;
    /**
     * This false default is always overwritten, since the only constructor sets the flag.
     */
    private boolean is_checed = false;

    public ModeTransportBean(String tran_type, String tran_type_desc, boolean is_checed) {
        this.tran_type = tran_type;
        this.tran_type_desc = tran_type_desc;
        this.is_checed = is_checed;
    }

    public String getTran_type() {
        return tran_type;
    }

    public void setTran_type(String tran_type) {
        this.tran_type = tran_type;
    }

    public String getTran_type_desc() {
        return tran_type_desc;
    }

    public void setTran_type_desc(String tran_type_desc) {
        this.tran_type_desc = tran_type_desc;
    }

    public boolean is_checed() {
        return is_checed;
    }

    public void setIs_checed(boolean is_checed) {
        this.is_checed = is_checed;
    }

}
