/*
 * Checks filterNonRootTypes on a small mocked type hierarchy, running the real method on a mocked
 * page so that no services or widgets are needed.
 */
package de.hybris.platform.importcockpit.wizzard.mapping.page;

import static org.fest.assertions.Assertions.assertThat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import de.hybris.bootstrap.annotations.UnitTest;
import de.hybris.platform.cockpit.model.meta.ObjectType;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.mockito.Answers;
import org.mockito.Mock;
import org.mockito.MockitoAnnotations;

@UnitTest
public class MappingTargetPageTest
{
	/**
	 * CALLS_REAL_METHODS runs the real code on an instance whose fields stay unset, which works
	 * because filterNonRootTypes touches no field.
	 */
	@Mock(answer=Answers.CALLS_REAL_METHODS)
	private MappingTargetPage page;
	
	@Before
	public void setUp()
	{
		MockitoAnnotations.initMocks(this);
	}
	
	@Test
	public void testFilterNonRootTypes()
	{
		final ObjectType typeA = mock(ObjectType.class);
		final ObjectType typeB = mock(ObjectType.class);
		final ObjectType typeC = mock(ObjectType.class);
		final ObjectType typeD = mock(ObjectType.class);
		final ObjectType typeE = mock(ObjectType.class);
		
		when(typeA.getSupertypes()).thenReturn(Collections.<ObjectType>emptySet());
		when(typeA.getSubtypes()).thenReturn(Collections.singleton(typeB));
		when(typeB.getSupertypes()).thenReturn(Collections.singleton(typeA));
		when(typeB.getSubtypes()).thenReturn(Collections.<ObjectType>emptySet());
		
		when(typeC.getSupertypes()).thenReturn(Collections.<ObjectType>emptySet());
		when(typeC.getSubtypes()).thenReturn(Sets.newHashSet(typeD, typeE));
		when(typeD.getSupertypes()).thenReturn(Collections.singleton(typeC));
		when(typeD.getSubtypes()).thenReturn(Collections.singleton(typeE));
		when(typeE.getSubtypes()).thenReturn(Collections.<ObjectType>emptySet());
		// E lists both C and D as supertypes, since the method compares against complete ancestor
		// sets rather than walking parents.
		when(typeE.getSupertypes()).thenReturn(Sets.newHashSet(typeC, typeD));
		
		// E is kept first, A added, B skipped because A is kept, and C then removes E as one of
		// its subtypes, so the result is exactly A, C in that order.
		assertThat(page.filterNonRootTypes(Lists.newArrayList(typeE, typeA, typeB, typeC))).containsExactly(typeA, typeC);
		
	}
}
