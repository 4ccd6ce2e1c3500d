package com.beltafen.objects;

/**
 * A suggested post, shown as a card that opens its detail screen. It carries the same fields as a
 * RichText list item.
 */
public class SuggestObj extends RichText {
}
