/*
 * Plugs the shared client logic into Fabric's client lifecycle. At client start it runs the shared
 * setup, then registers handlers that forward client ticks, item tooltips, client resource reloads
 * and screen rendering to CustomTooltipApiClient or TooltipEditScreen.
 */
package com.torledor.customtooltips.fabric;

import com.torledor.customtooltips.CustomTooltipApiClient;
import com.torledor.customtooltips.gui.screen.TooltipEditScreen;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3302;
import net.minecraft.class_3695;

@Environment(EnvType.CLIENT)
public class CustomTooltipApiFabric implements ClientModInitializer {

	@Override
	public void onInitializeClient() {

		// Runs before any listener is registered, so no event reaches the shared code before its
		// setup is done.
		CustomTooltipApiClient.init();

		ClientTickEvents.END_CLIENT_TICK.register(CustomTooltipApiClient::onClientTick);

		// Only the stack and the tooltip line list are passed on; the tooltip context and type are
		// ignored.
		ItemTooltipCallback.EVENT.register((stack, context, tooltipType, lines) -> {
			CustomTooltipApiClient.onItemTooltip(stack, lines);
		});

		ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(new IdentifiableResourceReloadListener() {
			@Override
			public class_2960 getFabricId() {
				return class_2960.method_60655("customtooltips", "resources");
			}

			// Nothing to prepare; the client state is refreshed once the reload is applied
			@Override
			public CompletableFuture<Void> method_25931(class_3302.class_4045 synchronizer, class_3300 manager,
					class_3695 prepareProfiler, class_3695 applyProfiler,
					Executor prepareExecutor, Executor applyExecutor) {
				// Passing null through the barrier gives an empty prepare result, so
				// onResourceReload runs on the apply executor once the reload reaches the apply
				// stage.
				return synchronizer.method_18352(null).thenRunAsync(CustomTooltipApiClient::onResourceReload, applyExecutor);
			}
		});

		ScreenEvents.AFTER_INIT.register((client, screen, width, height) -> {
			// The after-render hook is attached to each screen that gets initialized, so
			// renderPreview draws after that screen's own rendering.
			ScreenEvents.afterRender(screen).register(TooltipEditScreen::renderPreview);
		});
	}
}
