/*
 * Serialises a ProjectRef as a two-element structure of strings, with token at index 0 and
 * displayName at index 1. It uses a descriptor built once in the static initialiser. Encoding
 * writes both elements in order; decoding accepts them in any order and records which ones
 * arrived.
 */
package app.ui;

import decoding.CompositeDecoder;
import decoding.Decoder;
import descriptors.SerialDescriptor;
import encoding.Encoder;
import e6.Intrinsics;
import plugin.KSerializer2;
import plugin.PluginDescriptor;
import plugin.StringSerializer;
import serializer.ElementSerializer;
import serializer.UnknownFieldException;

public final class ProjectRefSerializer implements KSerializer2 {
   public static final ProjectRefSerializer INSTANCE = new ProjectRefSerializer();
   private static final SerialDescriptor descriptor;

   static {
      PluginDescriptor pluginDescriptor = new PluginDescriptor("com.lorlanix.mobile.ProjectRef", INSTANCE, 2);
      // Element order here fixes the indices 0 and 1 used by serialize and deserialize.
      pluginDescriptor.addElement("token", false);
      pluginDescriptor.addElement("displayName", false);
      descriptor = pluginDescriptor;
   }

   @Override
   public final ElementSerializer[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      return new ElementSerializer[]{stringSerializer, stringSerializer};
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      ProjectRef projectRef = (ProjectRef)value;
      Intrinsics.checkNotNullParameter(projectRef, "value");
      SerialDescriptor descriptor = ProjectRefSerializer.descriptor;
      Encoder structure = encoder.beginStructure(descriptor);
      structure.encodeStringElement(descriptor, 0, projectRef.token);
      structure.encodeStringElement(descriptor, 1, projectRef.displayName);
      structure.endStructure(descriptor);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = ProjectRefSerializer.descriptor;
      CompositeDecoder structure = decoder.beginStructure(descriptor);
      String token = null;
      int reading = 1;
      // Bit 1 marks token and bit 2 marks displayName, so a record with both gives 3 and one with
      // only token gives 1; the mask goes to the ProjectRef constructor along with the possibly
      // null values.
      int seenFields = 0;
      String displayName = null;

      while(reading != 0) {
         int index = structure.decodeElementIndex(descriptor);
         // An index of -1 means no elements remain and ends the loop; any index other than 0 or 1
         // throws UnknownFieldException.
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  throw new UnknownFieldException(index);
               }

               displayName = structure.decodeStringElement(descriptor, 1);
               seenFields |= 2;
            } else {
               token = structure.decodeStringElement(descriptor, 0);
               seenFields |= 1;
            }
         } else {
            reading = 0;
         }
      }

      // endStructure runs only after the loop finishes; an unknown field bypasses it by throwing.
      structure.endStructure(descriptor);
      return new ProjectRef(seenFields, token, displayName);
   }
}
