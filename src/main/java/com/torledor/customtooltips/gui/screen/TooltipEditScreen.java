package com.torledor.customtooltips.gui.screen;

import com.torledor.customtooltips.CustomTooltipApiClient;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class TooltipEditScreen extends class_437 {

	private final String key;
	private String text;

	public TooltipEditScreen(class_1799 stack) {
		super(stack.method_7964());
		key = stack.method_7922();
		text = CustomTooltipApiClient.TOOLTIPS.getProperty(key, "");
	}

	@Override
	public boolean method_25400(char chr, int modifiers) {
		text += chr;
		return true;
	}

	@Override
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		// 259 is Backspace; Escape closes the screen in super.
		if (keyCode == 259) {
			if (!text.isEmpty()) {
				text = text.substring(0, text.length() - 1);
			}
			return true;
		}
		return super.method_25404(keyCode, scanCode, modifiers);
	}

	// Saves on close; an empty text removes the tooltip.
	@Override
	public void method_25419() {
		if (text.isEmpty()) {
			CustomTooltipApiClient.TOOLTIPS.remove(key);
		} else {
			CustomTooltipApiClient.TOOLTIPS.setProperty(key, text);
		}
		CustomTooltipApiClient.save();
		super.method_25419();
	}

	// Draws the tooltip as it will be at the mouse, on the edit screen only.
	public static void renderPreview(class_437 screen, class_332 context, int mouseX, int mouseY, float tickDelta) {
		if (screen instanceof TooltipEditScreen edit) {
			context.method_51434(edit.field_22793, List.of(edit.field_22785, class_2561.method_43470(edit.text)), mouseX, mouseY);
		}
	}
}
