package com.melsanor.ffmpeg;

import java.util.ArrayList;
import java.util.Collections;

/**
 * An ffmpeg argv, built piece by piece.
 */
public class CmdList extends ArrayList<String> {

    /**
     * Adds args in order and returns this, so calls chain.
     */
    public CmdList append(String[] args) {
        Collections.addAll(this, args);
        return this;
    }
}
