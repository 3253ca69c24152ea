package com.oblelio.fusionsdk.adapter;

/** A channel whose name has an I, run through the 19you stand-in. */
public class SDKkiwiAdapter extends SDK19youAdapter {
}
