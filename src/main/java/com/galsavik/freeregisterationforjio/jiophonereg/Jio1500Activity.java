package com.galsavik.freeregisterationforjio.jiophonereg;

/**
 * The Jio 1500 plan screen, opened by VideoActivity's jio1500 button.
 */
public class Jio1500Activity extends LabelActivity {
}
