/*
 * Drives the plugin end to end: each test enables it on a new server object over a fresh temporary
 * folder, feeds it action lines, and compares the exact text printed for commands, menu clicks,
 * placement and tab completion, plus PluginMain's static helpers. Output and error share one
 * buffer, which run() clears before each batch of lines. PluginMain.globalActivity is static and
 * outlives a server, so the tests expect every enable to set it again from the config.
 */
package vb.$bedrockarmorstands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.bukkit.StandInServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PluginMainTest {
  @TempDir
  Path folder;
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private final PrintStream systemOut = System.out;
  private final PrintStream systemErr = System.err;
  private StandInServer server;

  @BeforeEach
  void start() throws Exception {
    System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
    // This must come after setOut: System.out is then the buffer stream, so stack traces printed
    // to the error stream land in the same buffer, in order with normal output.
    System.setErr(System.out);
    // Loads the plugin from the build output, which must hold plugin.yml, and enables it; enabling
    // saves config.yml into the temp folder, which the config tests edit and delete.
    server = new StandInServer(new File("target/classes"), folder.toFile());
  }

  @AfterEach
  void restore() {
    System.setOut(systemOut);
    System.setErr(systemErr);
  }

  private String run(String... lines) {
    out.reset();
    for (String line : lines) {
      server.run(line);
    }
    return out.toString(StandardCharsets.UTF_8);
  }

  @Test
  void startSavesMissingConfigAndReadsDefaultActivity() throws Exception {
    Path config = folder.resolve("plugins/BedrockArmorstands/config.yml");
    assertEquals("\u00a7aTrue", PluginMain.globalActivity);
    Files.writeString(config, "DefaultActivity: kept\n");
    // A new server re-reads the edited file, and the value is taken exactly as written even when
    // it is no recognised state.
    server = new StandInServer(new File("target/classes"), folder.toFile());
    assertEquals("kept", PluginMain.globalActivity);
    Files.writeString(config, "DefaultActivity: '&aTrue'\n");
    server = new StandInServer(new File("target/classes"), folder.toFile());
    // Written with an ampersand code, the value still counts as active, so the placed stand gets
    // arms.
    assertEquals("placed ARMOR_STAND, arms: true\n", run("place ARMOR_STAND"));
  }

  @Test
  void placedArmorStandGetsArmsOnlyWhileActive() {
    assertEquals("placed ARMOR_STAND, arms: true\nplaced MINECART\n", run("place ARMOR_STAND", "place MINECART"));
    // The first printed line is the disable message; the split keeps only the placement line after
    // it.
    assertEquals("placed ARMOR_STAND, arms: false\n", run("/ba disable", "place ARMOR_STAND").split("\n", 2)[1]);
  }

  @Test
  void enableAndDisableSetActivity() {
    assertTrue(run("/ba disable").endsWith("Functionality to \u00a7cFalse\n"));
    assertEquals("\u00a7cFalse", PluginMain.globalActivity);
    // Subcommands match case-sensitively, so the capitalised form does nothing and prints nothing.
    assertEquals("", run("/ba Enable"));
    assertTrue(run("/ba enable").endsWith("Functionality to \u00a7aTrue\n"));
    assertEquals("\u00a7aTrue", PluginMain.globalActivity);
  }

  @Test
  void versionComesFromPluginYml() {
    assertTrue(run("/ba version").endsWith("running version: 1.0\n"));
  }

  @Test
  void commandsOpenMenusForPlayersOnly() {
    assertTrue(run("/ba").startsWith("opened BA: Main Menu\n"));
    assertTrue(run("/ba gui").startsWith("opened BA: Main Menu\n"));
    assertTrue(run("/ba settings").startsWith("opened BA: Settings\n"));
    assertTrue(run("/ba debug").startsWith("opened BA: Debug Menu\n"));
    // The console is not a player; the expected output begins with the exception's stack trace,
    // which reaches the buffer through the redirected error stream.
    assertTrue(run("console ba gui").startsWith("java.lang.ClassCastException"));
    assertFalse(out.toString().contains("opened"));
  }

  @Test
  void mainMenuOpensSettingsAndDebug() {
    assertTrue(run("/ba", "click 10").contains("opened BA: Settings\n"));
    assertTrue(run("/ba", "click 12").contains("opened BA: Debug Menu\n"));
  }

  @Test
  void settingsMenuEnablesDisablesAndGoesBack() {
    // Clicks go to whichever menu was opened last, so the clicks below land in Settings until slot
    // 18 opens the main menu.
    run("/ba settings");
    assertTrue(run("click 19").endsWith("Functionality to \u00a7cFalse\n"));
    assertEquals("\u00a7cFalse", PluginMain.globalActivity);
    assertTrue(run("click 1").endsWith("Functionality to \u00a7aTrue\n"));
    assertEquals("\u00a7aTrue", PluginMain.globalActivity);
    assertTrue(run("click 18").startsWith("opened BA: Main Menu\n"));
  }

  @Test
  void debugMenuShowsVariablesReloadsAndGoesBack() {
    run("/ba debug");
    assertEquals("[\u00a7c[\u00a7eBA\u00a7c] \u00a7fAll active variables:, armorstandactive: \u00a7aTrue]\n", run("click 10"));
    assertEquals("\u00a7c[\u00a7eBA\u00a7c] \u00a7fConfig Reloaded Successfully\n", run("click 12"));
    assertEquals("", run("click 14"));
    assertTrue(run("click 18").startsWith("opened BA: Main Menu\n"));
  }

  @Test
  void noClickTakesAnItemOutOfAMenu() {
    // The server prints a took line only when an uncancelled click hits a slot that holds an item,
    // so no such line means none of these clicks removed anything.
    assertFalse(run("/ba", "click 14", "/ba settings", "click 0", "/ba debug", "click 16").contains("took"));
  }

  @Test
  void tabOffersSubcommandsForExactlyBa() {
    // Only the exact buffer "/ba " with its trailing space gets all six subcommands; once a letter
    // follows, the list is empty rather than filtered.
    assertEquals("completions: [enable, disable, version, debug, gui, settings]\ncompletions: []\n",
        run("tab /ba ", "tab /ba e"));
  }

  @Test
  void createListAndCreateResourceFile() throws Exception {
    List<Object> list = new ArrayList<>();
    // A List comes back as the same object, not a copy.
    assertSame(list, PluginMain.createList(list));
    assertEquals(List.of(1, 2), PluginMain.createList(new int[] {1, 2}));
    Iterator<String> iterator = List.of("a", "b").iterator();
    assertEquals(List.of("a", "b"), PluginMain.createList(iterator));
    assertFalse(iterator.hasNext());
    assertEquals(List.of("a"), PluginMain.createList(Set.of("a")));
    assertEquals(List.of("a"), PluginMain.createList("a"));
    Path config = folder.resolve("plugins/BedrockArmorstands/config.yml");
    Files.delete(config);
    PluginMain.createResourceFile("config.yml");
    assertEquals("DefaultActivity: \"\u00a7aTrue\"\n", Files.readString(config));
    Files.writeString(config, "kept");
    PluginMain.createResourceFile("config.yml");
    assertEquals("kept", Files.readString(config));
  }

  @Test
  void checkEqualsComparesNumbersByValueAndNeverMatchesNull() {
    // Numbers of different boxed types match when their values do: int 10 equals long 10 and
    // double 10.0, but not 10.5.
    assertTrue(PluginMain.checkEquals(10, 10L));
    assertTrue(PluginMain.checkEquals(10, 10.0));
    assertFalse(PluginMain.checkEquals(10, 10.5));
    assertFalse(PluginMain.checkEquals(10, "10"));
    // Two nulls never count as equal, and strings compare case-sensitively.
    assertFalse(PluginMain.checkEquals(null, null));
    assertFalse(PluginMain.checkEquals("Enable", "enable"));
  }
}
