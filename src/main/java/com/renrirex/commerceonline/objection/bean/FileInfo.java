package com.renrirex.commerceonline.objection.bean;

import java.io.Serializable;

/**
 * A record of the server's lists and details, with the fields that its screens read and write.
 */
public class FileInfo implements Serializable {

    private String file_path;
    private String model_if_objection_type;

    public String getFile_path() {
        return file_path;
    }

    public String getModel_if_objection_type() {
        return model_if_objection_type;
    }
}
