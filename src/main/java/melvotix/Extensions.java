/*
 * Holds twelve static extension descriptors and a method that adds each of them to an
 * ExtensionRegistry. Each descriptor is built from the default instance of the type it extends, a
 * field number, a field kind and the Java class of its values. They are created once, during class
 * initialization, so they already exist by the time registerAllExtensions runs.
 */
package melvotix;

import bd.DefaultMessage;
import bd.EnumDescriptor;
import bd.ExtensionKey;
import bd.FieldOptions;
import bd.FileDescriptor;
import bd.MessageFactory;
import bd.MethodOptions;
import bd.ServiceDescriptor;
import bd.ServiceOptions;
import bd.UninterpretedOption;

import id.ExtensionDescriptor;
import id.ExtensionRegistry;
import id.FieldType;

/**
 * Abstract and holding only static members, it cannot be instantiated itself and serves only as a
 * holder.
 */
public abstract class Extensions {
    /**
     * Singular INT32 extension of ExtensionKey under number 151, holding Integer values.
     */
    public static final ExtensionDescriptor.Extension optionalInt =
            ExtensionDescriptor.newSingularExtension(ExtensionKey.getDefaultInstance(), 0, null, null, 151, FieldType.Kind.INT32, Integer.class);

    /**
     * Number 150 recurs across the repeated DefaultMessage extensions below, but each of those
     * extends a different type, apart from the FieldOptions group.
     */
    public static final ExtensionDescriptor.Extension bdLinkExt =
            ExtensionDescriptor.newRepeatedExtension(MessageFactory.getDefaultInstance(), DefaultMessage.getDefaultInstance(), null, 150, FieldType.Kind.MESSAGE, false, DefaultMessage.class);

    public static final ExtensionDescriptor.Extension ceLinkExt =
            ExtensionDescriptor.newRepeatedExtension(EnumDescriptor.getDefaultInstance(), DefaultMessage.getDefaultInstance(), null, 150, FieldType.Kind.MESSAGE, false, DefaultMessage.class);

    public static final ExtensionDescriptor.Extension dLinkExt =
            ExtensionDescriptor.newRepeatedExtension(FileDescriptor.getDefaultInstance(), DefaultMessage.getDefaultInstance(), null, 150, FieldType.Kind.MESSAGE, false, DefaultMessage.class);

    /**
     * eLinkExt, fLinkExt, gLinkExt and hRepeatedExt all extend FieldOptions and use numbers 150,
     * 152, 153 and 151, so no number repeats within that type.
     */
    public static final ExtensionDescriptor.Extension eLinkExt =
            ExtensionDescriptor.newRepeatedExtension(FieldOptions.getDefaultInstance(), DefaultMessage.getDefaultInstance(), null, 150, FieldType.Kind.MESSAGE, false, DefaultMessage.class);

    public static final ExtensionDescriptor.Extension fLinkExt =
            ExtensionDescriptor.newRepeatedExtension(FieldOptions.getDefaultInstance(), DefaultMessage.getDefaultInstance(), null, 152, FieldType.Kind.MESSAGE, false, DefaultMessage.class);

    public static final ExtensionDescriptor.Extension gLinkExt =
            ExtensionDescriptor.newRepeatedExtension(FieldOptions.getDefaultInstance(), DefaultMessage.getDefaultInstance(), null, 153, FieldType.Kind.MESSAGE, false, DefaultMessage.class);

    /**
     * Built with newSingularExtension, so it holds one DefaultMessage.Argument.Value message
     * rather than a list, and that type's default instance is also passed as the second argument.
     */
    public static final ExtensionDescriptor.Extension hRepeatedExt =
            ExtensionDescriptor.newSingularExtension(FieldOptions.getDefaultInstance(), DefaultMessage.Argument.Value.getDefaultInstance(), DefaultMessage.Argument.Value.getDefaultInstance(), null, 151, FieldType.Kind.MESSAGE, DefaultMessage.Argument.Value.class);

    public static final ExtensionDescriptor.Extension iLinkExt =
            ExtensionDescriptor.newRepeatedExtension(ServiceDescriptor.getDefaultInstance(), DefaultMessage.getDefaultInstance(), null, 150, FieldType.Kind.MESSAGE, false, DefaultMessage.class);

    public static final ExtensionDescriptor.Extension jLinkExt =
            ExtensionDescriptor.newRepeatedExtension(UninterpretedOption.getDefaultInstance(), DefaultMessage.getDefaultInstance(), null, 150, FieldType.Kind.MESSAGE, false, DefaultMessage.class);

    public static final ExtensionDescriptor.Extension kLinkExt =
            ExtensionDescriptor.newRepeatedExtension(MethodOptions.getDefaultInstance(), DefaultMessage.getDefaultInstance(), null, 150, FieldType.Kind.MESSAGE, false, DefaultMessage.class);

    public static final ExtensionDescriptor.Extension lLinkExt =
            ExtensionDescriptor.newRepeatedExtension(ServiceOptions.getDefaultInstance(), DefaultMessage.getDefaultInstance(), null, 150, FieldType.Kind.MESSAGE, false, DefaultMessage.class);

    /**
     * Adds every descriptor declared above, one add call each, in declaration order; a descriptor
     * left out here would not reach the registry through this method.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registry.add(optionalInt);
        registry.add(bdLinkExt);
        registry.add(ceLinkExt);
        registry.add(dLinkExt);
        registry.add(eLinkExt);
        registry.add(fLinkExt);
        registry.add(gLinkExt);
        registry.add(hRepeatedExt);
        registry.add(iLinkExt);
        registry.add(jLinkExt);
        registry.add(kLinkExt);
        registry.add(lLinkExt);
    }
}
