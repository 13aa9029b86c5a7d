package com.renrirex.commerceonline.address;

/**
 * The address book's name for the folders of downloaded files.
 */
public class FileManage extends com.renrirex.commerceonline.business.dataMgr.Contract.FileManage {
}
