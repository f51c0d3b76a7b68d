package org.ow2.weblab.util.index;

/**
 * A field of the index, known by its name.
 */
public class Field
{

    /**
     * The name is set once at construction and never changes.
     */
    private final String name;

    /**
     * @param name
     *            the name of the field in the index
     */
    public Field(final String name)
    {
        this.name = name;
    }

    /**
     * @return the name of the field in the index
     */
    public String getName()
    {
        return this.name;
    }

}
