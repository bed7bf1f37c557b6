/*
 * Contract for serializable items that expose a numeric long identifier.
 */
package com.tallebex.apk.model;

import java.io.Serializable;

public interface IdInterface extends Serializable {
    long getId();
}
