/*
 * Callbacks for an operation on a list position and for a typed folder name.
 */
package com.velnevik.renlemex.icclouddisk.interf;

public interface FileOperateInterface {
    public void onFileOperate(String fileOperateType,String fileOperate,int position);
    //获取到输入的文件夹名称
    public void getNewFolderName(String name,String type);
}
