/*
 * Keeps code-to-name and name-to-code maps filled together by addMapping; nameOf falls back to
 * ".notdef" for unmapped codes.
 */
package font.encoding;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Glyph name tables map glyph names to character codes, and vice versa.
 *
 */
public abstract class GlyphNameTable
{
    public Map nameByCode = new HashMap<>(250);
    public Map codeByName = new HashMap<>(250);

    public void addMapping(int code, String name)
    {
        // Later calls overwrite: adding 65→A then 66→A leaves codeByName A→66 while nameByCode
        // keeps both codes.
        nameByCode.put(code, name);
        codeByName.put(name, code);
    }

    public Map getNamesByCode()
    {
        return Collections.unmodifiableMap(nameByCode);
    }

    public String nameOf(int code)
    {
        String name = (String)nameByCode.get(code);
        return name != null ? name : ".notdef";
    }
}
