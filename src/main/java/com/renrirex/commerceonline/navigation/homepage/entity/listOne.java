package com.renrirex.commerceonline.navigation.homepage.entity;

import java.io.Serializable;

/**
 * An entry of the listOne part of the home page activity answer (HuoDongList); no screen reads its
 * fields.
 */
public class listOne implements Serializable {
}
