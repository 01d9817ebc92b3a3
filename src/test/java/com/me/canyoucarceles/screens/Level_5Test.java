/*
 * Plays level 5 from the curtain to the alarm, combining items and reading private ones to check
 * each combination; at the end the game is back on the main menu with the congrats submenu showing
 * and no level playing.
 */
package com.me.canyoucarceles.screens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.me.canyoucarceles.GameHarness;
import com.me.canyoucarceles.actors.Item;

public class Level_5Test extends GameHarness {

	@Test
	public void playedThroughFromTheCurtainToTheAlarmEndsOnTheCongrats() {
		game.goToLevel(5);
		act(1);
		Level_5 level = (Level_5) game.getScreen();
		touch(927, 503);
		touch(452, 356);
		touch(359, 224);
		touch(782, 316);
		back();
		// Above the chair's access, which overlaps the corner's.
		touch(787, 365);
		slot(0);
		touch(561, 480);
		back();
		// Stick and rope, then the magnet, give the pole with the magnet.
		slot(2);
		slot(1);
		touch(460, 250);
		touch(508, 504);
		touch(395.5f, 415.5f);
		back();
		touch(477, 282);
		touch(414, 346);
		back();
		back();
		slot(1);
		slot(2);
		// The pole with the magnet is made, and the rope counts as captured but is no longer
		// shown.
		assertTrue(this.<Item>field(level, "itemPaloCuerdaIman").isCaptured());
		assertTrue(this.<Item>field(level, "itemCuerda").isCaptured());
		assertFalse(this.<Item>field(level, "itemCuerda").isVisible());

		touch(143, 602);
		slot(1);
		touch(243, 527);
		touch(521, 394);
		back();
		slot(3);
		// The same spot takes three touches in a row.
		touch(453, 406);
		touch(453, 406);
		touch(453, 406);
		touch(772, 606);
		slot(2);
		touch(448, 384);
		back();
		touch(191, 438);
		slot(0);
		touch(104, 489);
		touch(758, 489);
		back();
		touch(772, 606);
		slot(2);
		touch(336, 503);
		slot(0);
		touch(336, 503);
		slot(3);
		touch(537, 513);
		slot(0);
		touch(537, 513);
		back();
		// The hammer is hidden after its uses in the scene behind 772, 606.
		assertFalse(this.<Item>field(level, "itemMartillo").isVisible());

		touch(198, 270);
		touch(439.5f, 460);
		back();
		touch(787, 365);
		touch(284, 530);
		touch(552, 425);
		back();
		back();
		touch(716, 228);
		touch(514, 386);
		touch(603, 396);
		back();
		// Bottle and cloth, then the matches, give the lighter.
		slot(2);
		slot(0);
		slot(0);
		slot(3);
		// Selecting slot 0 twice, then slot 3, gives the lighter.
		assertTrue(this.<Item>field(level, "itemMechero").isCaptured());

		touch(514, 680);
		slot(1);
		touch(503, 489);
		slot(0);
		touch(503, 489);
		back();
		touch(485, 406);
		// Finishing the last level leaves the level and shows congrats on the menu.
		assertTrue(game.getScreen() instanceof ScreenMainMenu);
		assertTrue(menu().getCongrats().isVisible());
		assertFalse(game.isPlayingLevel());
	}
}
