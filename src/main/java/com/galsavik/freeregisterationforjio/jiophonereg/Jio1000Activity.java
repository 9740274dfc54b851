package com.galsavik.freeregisterationforjio.jiophonereg;

/**
 * The Jio 1000 plan screen, opened by VideoActivity's jio1000 button.
 */
public class Jio1000Activity extends LabelActivity {
}
