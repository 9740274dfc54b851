package com.galsavik.freeregisterationforjio.jiophonereg;

/**
 * The Jio 500 plan screen, opened by VideoActivity's jio500 button.
 */
public class Jio500Activity extends LabelActivity {
}
