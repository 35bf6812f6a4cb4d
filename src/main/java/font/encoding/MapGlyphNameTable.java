/*
 * Builds a table by calling addMapping for each map entry; with repeated names, iteration order
 * decides the reverse lookup.
 */
package font.encoding;

import java.util.Map;
import java.util.Set;

/**
 * Glyph name table using a map.
 *
 */
public class MapGlyphNameTable extends GlyphNameTable
{
    public MapGlyphNameTable(Map codeToGlyphName)
    {
        for (Map.Entry nameForCode : ((Set<Map.Entry>)codeToGlyphName.entrySet()))
            addMapping((Integer)nameForCode.getKey(), (String)nameForCode.getValue());
    }
}
