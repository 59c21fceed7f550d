/*
 * Empty marker event; its type alone is the signal, as it carries no data.
 */
package com.zenlevia.gmm.event;

public class SignOutMessage {
}
