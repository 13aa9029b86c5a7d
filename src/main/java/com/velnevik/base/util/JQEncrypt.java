package com.velnevik.base.util;

/**
 * The base library's name for the app's text encryption (com.velnevik.renlemex.utils.JQEncrypt).
 */
public class JQEncrypt extends com.velnevik.renlemex.utils.JQEncrypt {
}
