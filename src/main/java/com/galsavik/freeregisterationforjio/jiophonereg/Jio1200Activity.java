package com.galsavik.freeregisterationforjio.jiophonereg;

/**
 * The Jio 1200 plan screen, opened by VideoActivity's jio1200 button.
 */
public class Jio1200Activity extends LabelActivity {
}
