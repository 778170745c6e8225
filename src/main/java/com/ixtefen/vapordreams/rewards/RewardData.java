/*
 * Holds one reward's text and its points text as two public strings.
 */
package com.ixtefen.vapordreams.rewards;

public class RewardData {
	public String rewards_txt;
	public String points_txt;
}
