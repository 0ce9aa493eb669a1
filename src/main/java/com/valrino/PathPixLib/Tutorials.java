/*
 * Tutorial switches, one per topic, held in the enum constants themselves so a change lasts for
 * the whole process; all start enabled.
 */
package com.valrino.PathPixLib;

public class Tutorials {

	public enum Topic {
		HOWTOPLAY, HOWTOSCROLL;

		private boolean enabled = true;

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}

		public boolean isEnabled() {
			return enabled;
		}
	}
}
