/*
 * Shows voice commands as rows pairing each quoted command phrase with its description. The
 * commands are copied once in onCreate, and because the instance is retained, each later view
 * creation builds the rows from the same collection. The list is only set up when at least one
 * command exists.
 */
package app.callevik;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.KeyValueAdapter;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.calleVik.VoiceCommand;
import com.obledor.android.dfcumobile.BaseFragment;

import app.dashboard.dialogs.DividerItemDecoration;

import java.util.ArrayList;

public class CalleVikControlsFragment extends BaseFragment {

    private View containerView;
    /**
     * Filled in onCreate and read by buildCommandItems each time the view is built.
     */
    public ArrayList<VoiceCommand> voiceCommands = new ArrayList<>();

    public static CalleVikControlsFragment newInstance() {
        return new CalleVikControlsFragment();
    }

    private void setupCommandsList(){
        SuperRecyclerView commandsRecyclerView = (SuperRecyclerView) containerView.findViewById(R.id.voice_commands_list);
        commandsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        commandsRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
        // The adapter is handed the key and value row layout, the built items, and the fixed
        // arguments false and 0.
        KeyValueAdapter voiceCommandsAdapter = new KeyValueAdapter(R.layout.adapter_key_value_list, buildCommandItems(), false,0);
        commandsRecyclerView.setAdapter(voiceCommandsAdapter);
    }

    private ArrayList<Object> buildCommandItems(){
        ArrayList<Object> commands = new ArrayList<>();

        for(VoiceCommand command : voiceCommands){
            // Each command is wrapped in literal double quotes as the key, for example open
            // accounts becomes "open accounts", and its description is the value.
            commands.add(new ObjectDetailValue("\"" + command.getTutorialCommand() + "\"", command.getTutorialDescription()));
        }

        return commands;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the instance retained, onCreate does not run again on a configuration change, so
        // the addAll below fills the list once.
        setRetainInstance(true);

        voiceCommands.addAll(getVoiceCommands());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        containerView = inflater.inflate(R.layout.fragment_voice_navigation_controls_container, container, false);

        // With no commands, the inflated layout is returned without any adapter.
        if(!voiceCommands.isEmpty()){
            setupCommandsList();
        }

        return containerView;
    }
}
