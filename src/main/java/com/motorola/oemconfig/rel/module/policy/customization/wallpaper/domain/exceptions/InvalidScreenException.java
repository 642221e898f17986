/*
 * Checked exception without a message, thrown for an unknown screen-type value.
 */
package com.motorola.oemconfig.rel.module.policy.customization.wallpaper.domain.exceptions;

public class InvalidScreenException extends Exception {
}
