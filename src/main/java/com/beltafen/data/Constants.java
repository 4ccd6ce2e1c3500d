package com.beltafen.data;

/**
 * Implemented by the screens; it names no members of its own.
 */
public interface Constants {
}
