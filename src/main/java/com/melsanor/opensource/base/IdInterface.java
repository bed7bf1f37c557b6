/*
 * Serializable types that expose a boxed Long identifier, which may be null.
 */
package com.melsanor.opensource.base;

import java.io.Serializable;

public interface IdInterface extends Serializable {
    Long getId();
}
