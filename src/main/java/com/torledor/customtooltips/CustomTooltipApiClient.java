/*
 * Keeps custom tooltip texts in a shared Properties table keyed by an item stack's translation
 * key, backed by a file under config. A reload clears the table and refills it from the file, and
 * save writes the whole table back. Tooltip building adds the stored text as one extra line when
 * the stack's key has an entry. Each client tick polls the edit key and opens an edit screen for a
 * stack taken from the client.
 */
package com.torledor.customtooltips;

import com.torledor.customtooltips.gui.screen.TooltipEditScreen;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;

public class CustomTooltipApiClient {

	// The custom tooltip text by item translation key.
	public static final Properties TOOLTIPS = new Properties();
	private static final Path FILE = Path.of("config", "customtooltips.properties");
	private static class_304 editKey;

	public static void init() {
		// 75 is K.
		editKey = new class_304("key.customtooltips.edit", 75, "key.categories.misc");
	}

	public static void onClientTick(class_310 client) {
		// Looping, not checking once, opens a screen for each true result within one tick.
		while (editKey.method_1436()) {
			client.method_1507(new TooltipEditScreen(client.field_1724.method_6047()));
		}
	}

	public static void onItemTooltip(class_1799 stack, List<class_2561> lines) {
		String text = TOOLTIPS.getProperty(stack.method_7922());
		if (text != null) {
			lines.add(class_2561.method_43470(text));
		}
	}

	// Reads the file again, so hand edits apply on a reload.
	public static void onResourceReload() {
		// Clearing first drops keys deleted from the file by hand; if the file is missing, the
		// table stays empty.
		TOOLTIPS.clear();
		try (Reader reader = Files.newBufferedReader(FILE)) {
			TOOLTIPS.load(reader);
		} catch (NoSuchFileException e) {
			// Nothing is saved yet.
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static void save() {
		// The writer truncates the existing file, so the stored table replaces its old contents
		// entirely.
		try (Writer writer = Files.newBufferedWriter(FILE)) {
			TOOLTIPS.store(writer, null);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
