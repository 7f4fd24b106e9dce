package smart.resortuno.newfragments;

import smart.resortuno.respoke.Fragment_Chat_Bienvenida;

/**
 * The chat screen for a guest who is not a client of the complex (screen 217). It is the welcome
 * conversation of Fragment_Chat_Bienvenida: the assistant's greeting and the action button, which
 * takes a non-client to the login (Function_Chat_Bienvenida.ActionButtonChatBienvenida).
 */
public class FragmentWelcomeChat extends Fragment_Chat_Bienvenida {
}
