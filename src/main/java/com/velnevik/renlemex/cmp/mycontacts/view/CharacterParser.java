/*
 * Declares an empty public class with no fields or methods.
 */
package com.velnevik.renlemex.cmp.mycontacts.view;

public class CharacterParser {
}
