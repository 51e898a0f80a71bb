/*
 * Empty EventBus marker that AgeSettingDialogFragment posts after a logged-in user picks a
 * birthday.
 */
package com.milalix.tinyapp.events;

public class OnBirthPickEvent {
}
