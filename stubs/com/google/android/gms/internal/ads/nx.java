package com.google.android.gms.internal.ads;

import h4.b_2;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by any registry here): a plain ad service with no fill.
 * nx: the loaded native ad handed to a b_2.c_2 listener; with no fill none is ever made.
 */
public abstract class nx extends b_2 {}
