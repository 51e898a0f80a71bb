/*
 * Adds no code; LoginActivity switches to registration mode when the running class is this one.
 */
package com.milalix.tinyapp.activities;

public class RegistActivity extends LoginActivity {
}
