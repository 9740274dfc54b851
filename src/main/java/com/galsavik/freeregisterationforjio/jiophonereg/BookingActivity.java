package com.galsavik.freeregisterationforjio.jiophonereg;

/**
 * The booking screen, opened by VideoActivity's booking button after 5 WhatsApp shares.
 */
public class BookingActivity extends LabelActivity {
}
