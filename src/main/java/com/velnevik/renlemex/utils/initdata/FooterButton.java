/*
 * Plain id and title pair, kept in a list by InitConfig.
 */
package com.velnevik.renlemex.utils.initdata;

public class FooterButton {

    public String id ;

    public String title ;

}
