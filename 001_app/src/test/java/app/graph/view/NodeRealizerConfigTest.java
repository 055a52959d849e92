package app.graph.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The registries' constructors are private and nothing makes an instance; only the static
 * applyConfig path of NodeRealizerRegistry can be run.
 */
class NodeRealizerConfigTest
{
	@Test
	void applyConfigBuildsTheConfigurationAndAppliesItsStyle()
	{
		final List<String> applied = new ArrayList<>();
		final vI style = state -> applied.add(state.config.name);
		final xs paint = new xs()
		{
		};
		final Map<Class<?>, Object> parts = new HashMap<>();
		parts.put(vI.class, style);
		parts.put(xs.class, paint);
		parts.put(String.class, "ignored");
		final RealizerState state = new RealizerState(new GraphElement());

		NodeRealizerRegistry.applyConfig(state, "round", parts);
		assertEquals("round", state.config.name);
		assertTrue(state.config.paintHandler == paint);
		assertTrue(state.config.styleHandler == style);
		assertNull(state.config.part);
		assertEquals(List.of("round"), applied);
		assertEquals(1, state.updates);
		assertEquals(1, state.redraws);

		// without a style part only update and redraw run
		NodeRealizerRegistry.applyConfig(state, "plain", new HashMap<>());
		assertEquals(List.of("round"), applied);
		assertEquals(2, state.redraws);

		parts.put(WC.class, "not a handler");
		assertThrows(ClassCastException.class,
			() -> NodeRealizerRegistry.applyConfig(state, "bad", parts));
		assertEquals("plain", state.config.name);
	}
}
